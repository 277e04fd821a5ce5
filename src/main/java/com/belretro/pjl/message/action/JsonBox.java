package com.belretro.pjl.message.action;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.objectbox.relation.ToOne;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 可从 JSON 解析填充的基类
 */
public abstract class JsonBox {
    /**
     * A null list is left untouched. Otherwise the list is always cleared, so it ends up empty
     * unless je is a JSON array.
     */
    protected  <T> void filling(List<T> list,Class<T> clz,JsonElement je,JsonDeserializationContext ctx){
        if (list==null) return;
        list.clear();
        if (je.isJsonArray()){
            JsonArray arr = je.getAsJsonArray();
            for (int i = 0; i < arr.size(); i++) {
                list.add(ctx.deserialize(arr.get(i),clz));
            }
        }
    }


    /**
     * A null box is skipped. clz must be a concrete class with an accessible no-arg constructor;
     * if it is not, the exception is printed and box is not set.
     */
    protected <T extends JsonBox> void filling(ToOne<T> box, Type clz, JsonElement je, JsonDeserializationContext ctx){
        if (box==null) return;

        try {
            Class<T> tClass = ((Class) clz);
            T t = tClass.newInstance();
            t.fromJson(je.getAsJsonObject(),ctx);
            box.setTarget(t);

        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析的方法
     */
    public abstract void fromJson(JsonObject json, JsonDeserializationContext ctx);
}
