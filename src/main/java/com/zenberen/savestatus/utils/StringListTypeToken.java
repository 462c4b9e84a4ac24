/*
 * Captures the generic type ArrayList<String>, so Gson can deserialize JSON into that exact list
 * type.
 */
package com.zenberen.savestatus.utils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * String listtype token
 */
final class StringListTypeToken extends TypeToken<ArrayList<String>> {
  StringListTypeToken() {
  }
}
