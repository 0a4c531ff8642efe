// Stands in for permissions.dispatcher.OnPermissionDenied (PermissionsDispatcher runtime): marks the method for a denial.
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface OnPermissionDenied {
    String[] value();
}
