package com.zaltetro.repositories;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

/**
 * Gson deserializer whose kind chooses the handler: 0 goes to deserializeEnumeration, and every
 * other value goes to deserializeAnswerValue.
 */
public final class PhoenixDeserializer implements JsonDeserializer {
   public final int kind;

   public PhoenixDeserializer(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object deserialize(JsonElement var1, Type var2, JsonDeserializationContext var3) {
      switch (kind) {
         case 0:
            return ((PhoenixRepository.Companion) null).deserializeEnumeration(var1, var2, var3);
         default:
            return PhoenixRepository.Companion.deserializeAnswerValue(var1, var2, var3);
      }
   }
}
