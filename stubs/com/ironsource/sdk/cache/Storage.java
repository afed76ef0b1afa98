// Stand-in for the ironSource SDK's cache storage (SDK not served here): one JSON object kept in a file.
package com.ironsource.sdk.cache;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONException;
import org.json.JSONObject;

public final class Storage {
    private final File file;

    public Storage(File file) {
        this.file = file;
    }

    /** The stored object, or an empty one when nothing has been saved yet. */
    public JSONObject load() throws IOException, JSONException {
        if (!file.exists()) {
            return new JSONObject();
        }
        return new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    public void save(JSONObject object) throws IOException {
        Files.write(file.toPath(), object.toString().getBytes(StandardCharsets.UTF_8));
    }
}
