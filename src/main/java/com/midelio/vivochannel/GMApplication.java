/*
 * Initializes the vivo union SDK once at process start. onCreate reads the bundled
 * supplierconfig.json asset into one string, walks supplier, then vivo, then appid, and passes
 * that id to VivoUnionSDK.initSdk, so the channel class needs no init step of its own.
 */
package com.midelio.vivochannel;

import android.app.Application;
import android.util.Log;

import com.vivo.unionsdk.open.VivoUnionSDK;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public class GMApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        //读取asset文件 supplierconfig.json
        StringBuilder sb = new StringBuilder();
        try (InputStream is = this.getAssets().open("supplierconfig.json");
             BufferedReader reader = new BufferedReader(new InputStreamReader(is)))
        {
            String line;
            // Lines are joined with no separator, which JSON parsing tolerates.
            while( (line = reader.readLine())!=null)
            {
                sb.append(line);
            }
        }catch(IOException e)
        {
            e.printStackTrace();
        }
        String json =  sb.toString();
        try
        {
            // If the asset could not be read, the text is empty or partial, this parse throws, and
            // the SDK stays uninitialized instead of crashing the app.
            JSONObject config = new JSONObject(json);
            String supplierJson = config.getString("supplier");
            JSONObject supplier = new JSONObject(supplierJson);
            String vivoJson = supplier.getString("vivo");
            JSONObject vivo = new JSONObject(vivoJson);
            String vivoAppId =  vivo.getString("appid");
            Log.d("gmlog" , "vivoAppId = " + vivoAppId);
            VivoUnionSDK.initSdk(this, vivoAppId, false);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
}
