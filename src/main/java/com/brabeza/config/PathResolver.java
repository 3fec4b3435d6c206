package com.brabeza.config;

import java.io.File;

/**
 * The path of a folder of the given name in the given root.
 */
class PathResolver {

    private final String root;
    private final String name;

    PathResolver(String root, String name) {
        this.root = root;
        this.name = name;
    }

    String getPath() {
        return root + File.separator + name;
    }
}
