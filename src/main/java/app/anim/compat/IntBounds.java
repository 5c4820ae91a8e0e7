/*
 * Abstract holder of public integer extents: minimum and maximum x and y, plus width and height.
 */
package app.anim.compat;

public abstract class IntBounds {
    public int minX;
    public int minY;
    public int maxX;
    public int maxY;
    public int width;
    public int height;
}
