// Stands in for model.UiConfig (UpdateAppUtils library): the look of the update dialog.
package model;

public class UiConfig {
    private String uiType;
    private Integer customLayoutId;

    /** Only "CUSTOM" (the layout of setCustomLayoutId) is known here. */
    public void setUiType(String uiType) {
        this.uiType = uiType;
    }

    public Integer getCustomLayoutId() {
        return customLayoutId;
    }

    public void setCustomLayoutId(Integer customLayoutId) {
        this.customLayoutId = customLayoutId;
    }
}
