/*
 * Contract for policies that accept or reject a size and report whether they currently apply.
 */
package app.camera;

import app.size.Size2;

public interface RequestPolicy {
    boolean matches(Size2 size);

    boolean isActive();
}
