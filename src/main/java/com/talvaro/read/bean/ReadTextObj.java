/*
 * Mutable holder for three public ints: a begin position, an end position and a total.
 */
package com.talvaro.read.bean;

public class ReadTextObj {
    public int beginPos;
    public int endPos;
    public int total;
}
