// Stands in for model.UpdateConfig (UpdateAppUtils library): how the update is offered.
package model;

public class UpdateConfig {
    private boolean force;

    public boolean isForce() {
        return force;
    }

    /** A forced update can't be cancelled or dismissed. */
    public void setForce(boolean force) {
        this.force = force;
    }
}
