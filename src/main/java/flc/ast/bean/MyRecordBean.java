package flc.ast.bean;

/**
 * One picture, kept by its path or URL in a JSON list in SPUtil.
 */
public class MyRecordBean {

    private String imgPath;

    public MyRecordBean(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getImgPath() {
        return imgPath;
    }
}
