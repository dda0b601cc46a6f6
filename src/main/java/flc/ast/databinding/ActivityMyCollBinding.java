package flc.ast.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tuku.dongshu.R;

/**
 * Hand-written in place of the data-binding compiler's output: the views of activity_my_coll that the
 * screen reads.
 */
public class ActivityMyCollBinding {

    public final ViewGroup container;
    public final View ivMyCollBack;
    public final RecyclerView rvMyColl;
    public final TextView tvMyCollNoData;

    public ActivityMyCollBinding(View root) {
        container = root.findViewById(R.id.container);
        ivMyCollBack = root.findViewById(R.id.ivMyCollBack);
        rvMyColl = root.findViewById(R.id.rvMyColl);
        tvMyCollNoData = root.findViewById(R.id.tvMyCollNoData);
    }
}
