/*
 * Mutable holder for a single reader theme stored as an int.
 */
package com.talvaro.read.bean.support;

/**
 * 描述：阅读器 -- 主题
 */
public class ReadTheme {

    public int theme;
}
