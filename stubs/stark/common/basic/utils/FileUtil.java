// Stand-in for the maker's framework: new time-named file paths under the app's files folder.
package stark.common.basic.utils;

import com.blankj.utilcode.util.Utils;

import java.io.File;

public class FileUtil {

    public static String generateFilePath(String folder, String extension) {
        File dir = new File(Utils.getApp().getFilesDir(), folder);
        dir.mkdirs();
        return new File(dir, System.currentTimeMillis() + extension).getPath();
    }
}
