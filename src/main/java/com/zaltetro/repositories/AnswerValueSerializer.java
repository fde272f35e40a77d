/*
 * Gson serializer that casts each value to AnswerValue and hands it, with the type and context
 * unchanged, to PhoenixRepository's companion serializeAnswerValue.
 */
package com.zaltetro.repositories;

import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.zaltetro.repositories.dto.phoenix.form.AnswerValue;

import java.lang.reflect.Type;

public final class AnswerValueSerializer implements JsonSerializer {
   @Override
   public final JsonElement serialize(Object var1, Type var2, JsonSerializationContext var3) {
      return ((PhoenixRepository.Companion) null).serializeAnswerValue((AnswerValue)var1, var2, var3);
   }
}
