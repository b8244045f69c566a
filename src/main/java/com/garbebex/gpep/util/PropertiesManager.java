/*
 * An eager singleton that loads the GPCLAConfig properties once at class initialisation and serves
 * lookups with defaults. The constructor first tries the file in the current working directory.
 * Only if that fails does it ask ResourceBundle for the zh_CN bundle on the classpath, so a
 * working-directory file wins over the packaged one. Both loaders return early once bundle is set,
 * which is why the call order matters.
 */
package com.garbebex.gpep.util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URL;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PropertiesManager {
	private Log log = LogFactory.getLog(this.getClass().getName());
	//properties的文件名称
	private String baseName = "GPCLAConfig";
	
    /**
     * Set by whichever loader succeeds first and not replaced after that; stays null if neither
     * succeeds.
     */
    private ResourceBundle bundle = null;
    private static PropertiesManager instance;

    static {
        instance = new PropertiesManager();
    }
    
    private PropertiesManager() {
    	getResourceBundleByFile();
    	getResourceBundleByClassLoader();
    }

    /**
     * 在classpath中获取resourcebundle
     */
    public void getResourceBundleByClassLoader() {
    	try {
    		if (bundle != null) {
    			return;
    		}
	    	ClassLoader cl = this.getClass().getClassLoader();
			// url is only logged. The bundle comes from getBundle, which searches by baseName and
			// locale, trying GPCLAConfig_zh_CN before GPCLAConfig.
			URL url = cl.getResource(baseName+".properties");
			log.info("@ the properties file's url is:"+url);
			Locale locale = new Locale("zh", "CN");
	        bundle = ResourceBundle.getBundle(baseName, locale);
    	} catch (Exception ex) {
    		log.error("creat the Bundle error becasu ClassLoader can't find the file",ex);
    	}
    	
    }
    
    /**
     * 从当前工作目录下的文件中获取resourcebundle
     */
    public void getResourceBundleByFile() {
    	if (bundle == null) {
    		//配置文件放在当前工作目录
    		File file = new File(baseName+".properties");
    		log.info("@ the properties file's absolute path is:"+file.getAbsolutePath());
    		// PropertyResourceBundle reads the whole stream in its constructor, so closing it
    		// right after is fine.
    		try (BufferedInputStream bs = new BufferedInputStream(new FileInputStream(file))) {
    			//创建resource bundle
    			bundle = new PropertyResourceBundle(bs);
			} catch (IOException e) {
				log.error("can't find the file in "+file.getAbsolutePath()+",will find the file from loading path.");
			}
    		
    	}
    }

    /**
     * instance is already set by the static block, so this only reads the field.
     */
    public static synchronized PropertiesManager getInstance() {
        return instance;
    }

    /**
     * Returns "" when the key is absent, so a missing key looks the same as an empty value.
     */
    public String getStringProperty(String key) {
        String propValue = "";
        try {
            propValue = this.bundle.getString(key);

        } catch (MissingResourceException e) {           
            e.printStackTrace();
        }
        return propValue;
    }
    
    /**
     * 
     * @param key
     *            properties文件中的键字符串
     * @param defaultValue
     *            对应键的缺省值
     * @return 对应键的值，如果获取Resource错误则直接返回缺省值
     */
    public String getStringProperty(String key, String defaultValue) {
        String propValue = defaultValue;
        try {
            propValue = this.bundle.getString(key);

        } catch (MissingResourceException e) {           
            e.printStackTrace();
        }
        return propValue;
    }

    /**
     * 
     * @param key
     *            properties文件中的键字符串
     * @return 对应键的值，如果获取Resource错误则返回值为0
     */
    public int getIntProperty(String key) {
        // Catching Exception covers both a missing key and text Integer.valueOf cannot parse, such
        // as "12a"; either case returns 0.
        int propValue = 0;
        try {
            propValue = Integer.valueOf(this.bundle.getString(key));
        } catch (Exception e) {           
            e.printStackTrace();
        }
        return propValue;
    }

    /**
     * 
     * @param key
     *            properties文件中的键字符串
     * @param defaultValue
     *            对应键的缺省值
     * @return 对应键的值，如果获取Resource错误则直接返回缺省值
     */
    public int getIntProperty(String key, int defaultValue) {
        // An unparsable value also falls back: a value "x" with defaultValue 5 yields 5.
        int propValue = defaultValue;
        try {
            propValue = Integer.valueOf(this.bundle.getString(key));
        } catch (Exception e) {           
            e.printStackTrace();
        }
        return propValue;
    }
    
    
    
    public static void main(String[] args) {
        PropertiesManager config = PropertiesManager.getInstance();
        System.out.print(config.getStringProperty("fidpat","112233445566778899"));
    }
}
