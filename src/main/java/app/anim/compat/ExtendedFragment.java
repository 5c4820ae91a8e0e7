/*
 * Concrete subclass of z_2 that adds only a public no-argument constructor.
 */
package app.anim.compat;

import androidx.fragment.app.z_2;

public class ExtendedFragment extends z_2 {
    public ExtendedFragment() {
    }
}
