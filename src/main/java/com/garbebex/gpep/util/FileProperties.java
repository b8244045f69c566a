/*
 * A Properties subclass whose String constructor fills itself from a classpath resource via
 * getResourceAsStream. A leading '/' means the path starts at the classpath root, as
 * PropertyFactory uses it.
 */
package com.garbebex.gpep.util;

import java.io.InputStream;
import java.util.Properties;

public class FileProperties extends Properties
{

    public FileProperties()
    {

    }

    public FileProperties(Properties defaults)
    {
        super(defaults);
    }

    public FileProperties(String resource)
    {
        try
        {
            try (InputStream is = this.getClass().getResourceAsStream(resource))
            {
                this.load(is);
            }
        }
        catch (Exception e)
        {
            // a missing or unreadable resource leaves the properties empty
        }
    }
}
