/*
 * Loads /configure.properties from the classpath root once, in a static initializer. Every
 * getConfigProperties caller gets that same FileProperties object.
 */
package com.garbebex.gpep.util;

public class PropertyFactory
{
    private static FileProperties configProperties = null;

    public static FileProperties getConfigProperties()
    {
        return configProperties;
    }

    static
    {
        try
        {
            configProperties = new FileProperties("/configure.properties");
            String debugMode = configProperties.getProperty("debug");
            if (debugMode != null)
            {
                Boolean.valueOf(debugMode).booleanValue();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
