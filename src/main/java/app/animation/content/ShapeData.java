/*
 * Mutable path data: a start point, a closed flag, and a list of cubic segments that callers fill
 * in or replace.
 */
package app.animation.content;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

import app.render.CubicSegment;

public final class ShapeData {
    public final ArrayList<CubicSegment> curves;
    public PointF startPoint;
    public boolean closed;

    /**
     * Starts with an empty segment list and no start point; moveTo creates the point the first
     * time it is needed.
     */
    public ShapeData() {
        curves = new ArrayList<>();
    }

    public ShapeData(
            PointF startPoint,
            boolean closed,
            List<CubicSegment> curves) {
        this.startPoint = startPoint;
        this.closed = closed;
        // Copies the given segments into a new list, so later edits to the caller's list do not
        // reach this shape.
        this.curves = new ArrayList<>(curves);
    }

    public void moveTo(float x, float y) {
        // An existing point object is reused and updated in place, so anyone already holding
        // startPoint sees the new coordinates.
        if (startPoint == null) {
            startPoint = new PointF();
        }
        startPoint.set(x, y);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ShapeData{");
        sb.append("numCurves=").append(curves.size());
        sb.append("closed=").append(closed);
        sb.append('}');
        return sb.toString();
    }
}
