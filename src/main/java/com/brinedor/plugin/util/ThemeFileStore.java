/*
 * Reads and writes whole text files in the app's private internal storage. MODE_PRIVATE replaces
 * any earlier content on write. Both methods use the platform default charset, so text written
 * here reads back unchanged. Reading a missing file throws FileNotFoundException.
 */
package com.brinedor.plugin.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class ThemeFileStore {
    Context context;

    public ThemeFileStore(Context context) {
        this.context = context;
    }

    public void writeFile(String fileName, String content) throws IOException {
        FileOutputStream outputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE);
        try {
            outputStream.write(content.getBytes());
        } finally {
            outputStream.close();
        }
    }

    public String readFile(String fileName) throws IOException {

        FileInputStream inputStream = context.openFileInput(fileName);
        // The buffer is at least 1024 bytes. The loop reads until end of stream, so correctness
        // does not depend on available() reporting the full file size.
        byte[] buffer = new byte[Math.max(inputStream.available(), 1024)];

        ByteArrayOutputStream outputBytes = new ByteArrayOutputStream();
        int count;
        while ((count = inputStream.read(buffer)) != -1) {
            outputBytes.write(buffer, 0, count);
        }

        byte[] inputBytes = outputBytes.toByteArray();
        outputBytes.close();
        inputStream.close();
        return new String(inputBytes);
    }

}
