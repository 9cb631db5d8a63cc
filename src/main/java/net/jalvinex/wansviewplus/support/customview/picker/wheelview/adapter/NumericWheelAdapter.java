package net.jalvinex.wansviewplus.support.customview.picker.wheelview.adapter;

/**
 * The whole numbers from minValue to maxValue, both included.
 */
public class NumericWheelAdapter implements WheelAdapter<Integer> {
    private final int minValue;
    private final int maxValue;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    @Override
    public Integer getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            return minValue + index;
        }
        return 0;
    }

    @Override
    public int indexOf(Integer item) {
        return item - minValue;
    }
}
