package com.talvaro.read.bean;

/**
 * Payload of the start-up system init.
 */
public class SysData {
}
