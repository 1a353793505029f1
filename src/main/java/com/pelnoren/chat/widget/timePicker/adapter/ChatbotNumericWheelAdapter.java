package com.pelnoren.chat.widget.timePicker.adapter;

/**
 * Numeric Wheel adapter.
 */
public class ChatbotNumericWheelAdapter implements ChatbotWheelAdapter {
    
    /** The default max value */
    public static final int DEFAULT_MAX_VALUE = 9;

    /** The default min value */
    private static final int DEFAULT_MIN_VALUE = 0;

    // Values
    private int minValue;
    /**
     * The range is inclusive at both ends, so the defaults give the ten values 0 to 9.
     */
    private int maxValue;

    /**
     * Default constructor
     */
    public ChatbotNumericWheelAdapter() {
        this(DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE);
    }

    /**
     * Constructor
     * @param minValue the wheel min value
     * @param maxValue the wheel max value
     */
    public ChatbotNumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public Object getItem(int index) {
        // An index outside 0 to count-1 yields 0 rather than throwing. For min 5, index 2 gives 7.
        if (index >= 0 && index < getItemsCount()) {
            return minValue + index;
        }
        return 0;
    }

    @Override
    public int getItemsCount() {
        // Inclusive count. For example, 5..8 gives 8 - 5 + 1 = 4 items.
        return maxValue - minValue + 1;
    }

    @Override
    public int indexOf(Object o) {
        try {
            // Any Integer maps to its offset from minValue. A null or non-Integer fails the cast
            // or unboxing and gives -1.
            return (Integer) o - minValue;
        } catch (Exception e) {
            return -1;
        }
    }
}
