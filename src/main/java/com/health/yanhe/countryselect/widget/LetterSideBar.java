/*
 * Draws a vertical strip of index letters and reports which letter the finger is over.
 * onSizeChanged divides the height into one cell per entry of the full 27-character list. A
 * shorter list given to setData is drawn in the middle of that strip, shifted down by startY.
 * onTouchEvent maps each down or move position to a cell and calls onLetterChange only when the
 * cell changes, then calls onReset on release.
 */
package com.health.yanhe.countryselect.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

public class LetterSideBar extends View {
    // 竖向侧边栏字符
    private static final String[] WORDS = {
            "#", "A", "B", "C", "D", "E", "F", "G",
            "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U",
            "V", "W", "X", "Y", "Z"
    };

    public interface OnLetterChangeListener {
        // 切换字符
        void onLetterChange(String str);

        // 重置
        void onReset();
    }

    // 实际使用字符串
    private String[] mData = WORDS;
    // 文本渲染制
    private Paint paint;
    private Rect bound = new Rect();
    private int cellWidth;
    private int cellHeight;
    /**
     * Index of the last reported cell, or -1 when no letter is active; it suppresses repeat
     * callbacks while the finger stays within one cell.
     */
    private int curIndex = -1;
    /**
     * Top offset that centres mData in the strip; it is zero when all 27 characters are shown.
     */
    private int startY = 0;

    // 字符切换回调
    private OnLetterChangeListener mLetterChangeListener;

    public LetterSideBar(Context context) {
        this(context, null);
    }

    public LetterSideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LetterSideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setColor(0xFF386BF5);
        paint.setAntiAlias(true);
        paint.setFakeBoldText(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 绘制竖向侧边栏
        int length = mData.length;
        for (int i = 0; i < length; i++) {
            String str = mData[i];
            paint.getTextBounds(str, 0, str.length(), bound);
            // The letter is centred across the cell width. For the vertical position, with
            // cellHeight 20, a letter 10 px tall and startY 0, the letter at index 2 gets baseline
            // 40 + 15 = 55.
            int x = (cellWidth - bound.width()) / 2; // 文字X坐标
            // The baseline uses cell height with text height, so letters sit centred in each
            // cell.
            int y = cellHeight * i + (cellHeight + bound.height()) / 2 + startY; // 文字Y坐标
            canvas.drawText(str, x, y, paint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        cellWidth = getMeasuredWidth(); // 单元格宽度
        // Cell height always divides by the full 27-entry list, so letters keep the same size
        // whatever setData passed; a height of 540 gives cells of 20 px.
        cellHeight = getMeasuredHeight() / WORDS.length; // 单元格高度
        // With 10 letters and 20 px cells, startY = 20 * 17 / 2 = 170, leaving equal space above
        // and below the drawn letters.
        startY = cellHeight * (WORDS.length - mData.length) / 2; // 起始Y坐标
        // Text is two thirds of a cell high, about 13.3 px for 20 px cells.
        paint.setTextSize(cellHeight * 2.0f / 3);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Subtracting startY makes the touch position relative to the first drawn letter, matching
        // the cells used in onDraw.
        int touchY = (int) (event.getY() - startY);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                setLetterChange(touchY);
                break;
            case MotionEvent.ACTION_UP:
                if (mLetterChangeListener != null) {
                    mLetterChangeListener.onReset();
                }
                // Clearing curIndex on release lets the next touch report the same letter again.
                this.curIndex = -1;
                break;
        }
        // Returning true for every event keeps the gesture with this view, so move and up events
        // keep arriving.
        return true;
    }

    private void setLetterChange(int touchY) {
        // Continuing the 10-letter example, a touch at y 215 gives touchY 45 and index 2. Touches
        // below the last letter give an index past the end and are ignored.
        int index = touchY / cellHeight;
        if (index >= 0 && index < mData.length && index != curIndex) {
            curIndex = index;
            if (mLetterChangeListener != null) {
                mLetterChangeListener.onLetterChange(mData[index]);
            }
        }
    }

    /**
     * A null or empty list restores the full strip. Otherwise the words are copied into an array,
     * so later changes to the list do not affect the view.
     */
    public void setData(List<String> words) {
        if (words == null || words.size() == 0) {
            mData = WORDS;
        } else {
            String[] strings = new String[words.size()];
            for (int i = 0; i < strings.length; i++) {
                strings[i] = words.get(i);
            }
            mData = strings;
        }
        // Recomputed here because onSizeChanged runs only when the size changes. Before layout
        // cellHeight is 0, so this gives 0, and onSizeChanged sets the right value once the view
        // is sized.
        startY = cellHeight * (WORDS.length - mData.length) / 2; // 起始Y坐标
        invalidate();
    }

    public void setOnLetterChangeListener(OnLetterChangeListener listener) {
        mLetterChangeListener = listener;
    }

}
