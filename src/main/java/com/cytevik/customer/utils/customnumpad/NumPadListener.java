package com.cytevik.customer.utils.customnumpad;

/**
 * Told of each change of the number typed on a CustomNumPad, as an amount or as a percentage
 * ("15%"), with the count of digits after the decimal point.
 */
public interface NumPadListener {
    void onValueChanged(String result, int decimalPlaces);

    void onPercentChanged(String result, int decimalPlaces);
}
