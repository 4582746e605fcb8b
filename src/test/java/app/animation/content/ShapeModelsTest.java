/*
 * Robolectric tests of two shape models: MergePaths makes content only once the drawable enables
 * merge paths, and ShapeData's moveTo updates one start point in place.
 */
package app.animation.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.animation.LottieDrawable;
import app.animation.drawing.MergePathsContent;
import app.animation.layer.BaseLayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShapeModelsTest {
    @Test
    public void mergePathsBuildContentOnlyWhenEnabled() {
        MergePaths merge = new MergePaths("m", 3, false);
        LottieDrawable drawable = new LottieDrawable();
        // Before mergePathsEnabled is set, toContent must give null.
        assertNull(merge.toContent(drawable, new BaseLayer()));
        drawable.mergePathsEnabled = true;
        assertTrue(merge.toContent(drawable, new BaseLayer()) instanceof MergePathsContent);
        // The mode built from 3 must print as SUBTRACT.
        assertEquals("MergePaths{mode=SUBTRACT}", merge.toString());
    }

    @Test
    public void moveToSetsAndReusesTheStartPoint() {
        ShapeData shape = new ShapeData();
        shape.moveTo(1f, 2f);
        android.graphics.PointF start = shape.startPoint;
        shape.moveTo(3f, 4f);
        // This checks identity, not equality: the second moveTo must reuse the first PointF and
        // overwrite its coordinates.
        assertTrue(start == shape.startPoint);
        assertEquals(3f, start.x, 0f);
        assertEquals(4f, start.y, 0f);
    }
}
