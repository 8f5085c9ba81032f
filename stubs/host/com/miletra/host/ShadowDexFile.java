// Stand-in for the device's dex file, part of the Robolectric host (see README): Robolectric does not read dex files.
package com.miletra.host;

import dalvik.system.DexFile;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Lists the app's compiled classes, as the app's dex file would: every class in the folder that
 * holds the Application class.
 */
@Implements(DexFile.class)
public class ShadowDexFile {

    /**
     * Ignores fileName, unlike DexFile, which opens it.
     */
    @Implementation
    protected void __constructor__(String fileName) {
    }

    /**
     * Lists .class files under the Application class's folder, unlike DexFile, which lists the
     * classes in the named dex file.
     */
    @Implementation
    protected Enumeration<String> entries() throws IOException, URISyntaxException {
        Class<?> app = RuntimeEnvironment.getApplication().getClass();
        String resource = app.getName().replace('.', '/') + ".class";
        URL url = app.getClassLoader().getResource(resource);
        String path = Paths.get(url.toURI()).toString();
        Path root = Paths.get(path.substring(0, path.length() - resource.length()));
        try (Stream<Path> files = Files.walk(root)) {
            List<String> names = files.map(root::relativize).map(Path::toString)
                    .filter(name -> name.endsWith(".class"))
                    .map(name -> name.substring(0, name.length() - 6).replace(File.separatorChar, '.'))
                    .collect(Collectors.toList());
            return Collections.enumeration(names);
        }
    }
}
