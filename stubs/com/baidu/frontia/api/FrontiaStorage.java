// Stand-in for Baidu Frontia's FrontiaStorage (type only: the app declares such a field but never
// assigns it).
package com.baidu.frontia.api;

public class FrontiaStorage {
}
