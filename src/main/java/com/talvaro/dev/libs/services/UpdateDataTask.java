package com.talvaro.dev.libs.services;

/**
 * Type of ApkManager's update task field; the app starts no such task.
 */
public class UpdateDataTask {
}
