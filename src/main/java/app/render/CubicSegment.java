package app.render;

import android.annotation.SuppressLint;
import android.graphics.PointF;

/**
 * A single cubic Bézier segment described by its control points and
 * end point.
 */
	public final class CubicSegment {
		
		/**
		 * Control point at the beginning of the segment.
		 */
		public final PointF controlPoint1;
		
		/**
		 * Control point at the end of the segment.
		 */
		public final PointF controlPoint2;
		
		/**
		 * The end point of the segment.
		 */
		public final PointF endPoint;
		
		public CubicSegment() {
			
			this.controlPoint1 = new PointF();
			this.controlPoint2 = new PointF();
			this.endPoint = new PointF();
			
		}
		
		public CubicSegment(PointF controlPoint1, PointF controlPoint2, PointF endPoint) {
			this.controlPoint1 = controlPoint1;
			this.controlPoint2 = controlPoint2;
			this.endPoint = endPoint;
		} 
		
		@SuppressLint("DefaultLocale")
		@Override
		public String toString() {

			return String.format("v=%.2f,%.2f cp1=%.2f,%.2f cp2=%.2f,%.2f", 
				endPoint.x, endPoint.y,
				controlPoint1.x, controlPoint1.y,
				controlPoint2.x, controlPoint2.y);
				
		}
		
	}
