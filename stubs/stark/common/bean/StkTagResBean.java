// Stand-in for the maker's framework: one resource tag (name) with a selected flag.
package stark.common.bean;

public class StkTagResBean {
    private String name;
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
