// Stand-in for the maker's framework: one resource item of the resource API (JSON "url").
package stark.common.bean;

public class StkResBean {
    private String url;
    private boolean selected;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
