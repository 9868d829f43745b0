/*
 * Reads HomeFeedModel.Listdata.data by handing the element back to the context with the declared
 * list type, returning null on JsonSyntaxException so that one malformed section loses only its
 * item list rather than failing the whole feed parse.
 */
package store.logastech.logas.logas.model.HomeFeed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.util.List;

public class PersonDeSerializer implements JsonDeserializer<List<HomeFeedModel.MainData>> {

    @Override
    public List<HomeFeedModel.MainData> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

        try {
            return context.deserialize(json, typeOfT);
        }catch (JsonSyntaxException e){
            return null;
        }
    }
}
