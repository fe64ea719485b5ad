package com.talvaro.read.bean;

/**
 * Order of the IPaynow payment confirmation.
 */
public class IPaynowOrderInfo {
}
