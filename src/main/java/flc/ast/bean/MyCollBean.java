package flc.ast.bean;

/**
 * One picture, kept by its path or URL in a JSON list in SPUtil.
 */
public class MyCollBean {

    private String imgPath;

    public MyCollBean(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getImgPath() {
        return imgPath;
    }
}
