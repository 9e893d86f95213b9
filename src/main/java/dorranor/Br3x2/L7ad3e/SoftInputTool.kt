/*
 * Keeps the activity's content view above the soft keyboard by resizing it. assistActivity builds
 * an instance that takes the first child of android.R.id.content and registers a global layout
 * listener. On each layout pass, the height of the visible window frame is compared with the last
 * value seen, and the child's layout height is set to either that visible height or the full root
 * height. It must run after setContentView so the content frame has a child, and the companion
 * also offers helpers that compare real and usable display metrics.
 */
package dorranor.Br3x2.L7ad3e

import android.app.Activity
import android.graphics.Rect
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.FrameLayout

/**
 * The constructor is private, so instances come only from assistActivity, and the cast to
 * MainActivity throws for any other Activity.
 */
class SoftInputTool private constructor(private val mActivity: Activity){

    /**
     * Starts at 0, so the first layout pass with a non-zero visible height counts as a change.
     */
    private var usableHeightPrevious: Int = 0

    private val frameLayoutParams:FrameLayout.LayoutParams

    private val mChildOfContent:View
    val app :MainActivity = mActivity as MainActivity
    init { val content:FrameLayout =  mActivity.findViewById<FrameLayout>(android.R.id.content)
        mChildOfContent  = content.getChildAt(0)
        // The registered listener keeps this instance reachable, which is why assistActivity can
        // discard the object it creates.
        mChildOfContent.viewTreeObserver.addOnGlobalLayoutListener(  { possiblyResizeChildOfContent() })
            // The child's params must be FrameLayout.LayoutParams, and this same object is changed
            // in place on later resizes.
            frameLayoutParams = mChildOfContent.layoutParams as  FrameLayout.LayoutParams
        Log.d("softInput","frameLayoutParams: " + frameLayoutParams.height)
        }

    private fun    possiblyResizeChildOfContent() {
        val bottomSoftKeysHeight = 0
        Log.d("softInput","bottomSoftKeysHeight: " + bottomSoftKeysHeight)
        val usableHeightNow = computeUsableHeight()
        if (usableHeightNow != usableHeightPrevious)
        { val usableHeightSansKeyboard = mChildOfContent.rootView.height  // 获取全屏的高度
            val heightDifference = usableHeightSansKeyboard - usableHeightNow  // 计算差值
            // More than a quarter of the root height hidden means the keyboard is open; e.g. root
            // 2400, visible 1400, difference 1000 > 600 sets the height to 1400, while visible
            // 2300 (difference 100) restores 2400.
            if (heightDifference > ( usableHeightSansKeyboard/4 ))
            { // 说明键盘是弹出状态
                // keyboard probably just became visible
                frameLayoutParams.height = usableHeightSansKeyboard  - heightDifference
            } else  { frameLayoutParams.height = usableHeightSansKeyboard
                // keyboard probably just became hidden
            }
            // 重绘布局
            mChildOfContent.requestLayout()
            // Recording the handled height means the layout pass triggered by requestLayout sees
            // no change and does not resize again.
            usableHeightPrevious = usableHeightNow
        }
    }

    private fun computeUsableHeight():Int  { val r = Rect()

        mChildOfContent.getWindowVisibleDisplayFrame(r)

        // The visible frame excludes system bars and the keyboard, so this height is what the
        // content can actually show.
        return r.bottom - r.top
    }

    companion object {
        // 是否有虚拟按键
        fun isHaveSoftKey(activity: Activity):Boolean{
            val display = activity.windowManager.defaultDisplay
            val realRectDisplay = DisplayMetrics()
            display.getRealMetrics(realRectDisplay)
            val widthReal = realRectDisplay.widthPixels
            val heightReal = realRectDisplay.heightPixels
            val screenDisplay = DisplayMetrics()
            display.getMetrics(screenDisplay)
            val widthDisplay = screenDisplay.widthPixels
            val heightDisplay = screenDisplay.heightPixels
            // True when the real display is larger in either dimension, e.g. when a landscape
            // navigation bar on the side reduces only the width.
            return  widthReal - widthDisplay > 0 || heightReal - heightDisplay > 0
        }
        //取底部按键的状态
        fun getBottomSoftKeysHeight(activity: Activity) = activity.run {
        val d = windowManager.defaultDisplay
        val realDisplayMetrics = DisplayMetrics()
        d.getRealMetrics(realDisplayMetrics)
        val realHeight = realDisplayMetrics.heightPixels
        val displayMetrics = DisplayMetrics()
        d.getMetrics(displayMetrics)
        val displayHeight = displayMetrics.heightPixels
            // This is the same real-minus-usable height subtraction as
            // NativeUtil.getBottomSoftKeysHeight, returned as this expression's value.
            realHeight - displayHeight
    }

    // 初始化
        fun  assistActivity (activity:Activity) {  SoftInputTool(activity) }  }
}
