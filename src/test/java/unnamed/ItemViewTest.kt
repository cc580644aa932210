/*
 * Checks the getItemView extension on a parent ViewGroup: it inflates the layout with the parent's
 * layout params yet does not add the view to the parent.
 */
package unnamed

import android.widget.FrameLayout
import android.widget.TextView
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ItemViewTest {
    @Test fun inflatesWithParentLayoutParamsWithoutAttaching() {
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        val view = parent.getItemView(android.R.layout.simple_list_item_1)
        assertTrue(view is TextView)
        assertNull(view.parent)
        assertEquals(0, parent.childCount)
        assertTrue(view.layoutParams is FrameLayout.LayoutParams)
    }
}
