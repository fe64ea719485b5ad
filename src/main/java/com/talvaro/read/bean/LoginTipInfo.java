package com.talvaro.read.bean;

/**
 * Payload of the reader's login tip.
 */
public class LoginTipInfo {
}
