package com.yanzhenjie.kalle;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Stand-in for Kalle's Headers: the response header fields by name.
 */
public class Headers extends LinkedHashMap<String, List<String>> {
}
