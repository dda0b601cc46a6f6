/*
 * Gives each screen a layout, a typed view holder and one reusable progress dialog.
 * onCreate(Bundle) inflates the layout whose id the subclass returns. It then builds the binding T
 * over the layout's root view by reflection. Only after that does it call initView() and then
 * initData(), so both can already use mDataBinding and mContext. View clicks and list-item clicks
 * come in through the two listener interfaces and are passed on to callbacks that do nothing
 * unless overridden.
 */
package flc.ast;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.lang.reflect.ParameterizedType;

/**
 * Base of every screen: sets the layout from onCreate(), binds its views into T, then runs
 * initView() and initData(). Clicks on views and list items are handed on to the callbacks.
 */
public abstract class BaseAc<T> extends Activity implements View.OnClickListener, OnItemClickListener {

    protected T mDataBinding;
    protected Context mContext;
    private ProgressDialog mDialog;

    protected abstract int onCreate();

    protected abstract void initView();

    protected abstract void initData();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(onCreate());
        mContext = this;
        // T is read from the type arguments of the direct superclass, so the concrete screen must
        // itself extend BaseAc<SomeBinding>; a class one level further down has a
        // non-parameterized superclass and this cast fails.
        Class<?> bindingClass = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        // setContentView put the inflated layout as the first child of the content frame; that
        // child is the root the binding searches.
        View root = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        try {
            // T needs a public constructor taking one View; any reflective failure aborts onCreate
            // with an IllegalStateException.
            mDataBinding = (T) bindingClass.getConstructor(View.class).newInstance(root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        initView();
        initData();
    }

    @Override
    public void onClick(View v) {
        onClickCallback(v);
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        onItemClickCallback(adapter, view, position);
    }

    protected void onClickCallback(View v) {
    }

    protected void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
    }

    /**
     * The dialog is created once and reused; later calls only change its message, and back cannot
     * cancel it.
     */
    public void showDialog(String msg) {
        if (mDialog == null) {
            mDialog = new ProgressDialog(this);
            mDialog.setCancelable(false);
        }
        mDialog.setMessage(msg);
        mDialog.show();
    }

    public void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }
}
