package elritix.infrastructure.crypto;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.xml.bind.DatatypeConverter;

/**
 * Static SHA-1 helpers; the private constructor keeps the class from being instantiated.
 */
public class Sha1 {
   
    private Sha1() {
        
        
    }    
    
    /**
     * Returns the 20-byte SHA-1 digest, or null if the platform has no SHA-1 provider.
     */
    public static byte[] hash(byte[] buffer) {
        
        byte[] digest = null;
        
        try {
            
            MessageDigest md;
            md = MessageDigest.getInstance("SHA-1");
            digest = md.digest(buffer);
            
        } catch(NoSuchAlgorithmException e) {         
            System.err.println("Sha1.hash(byte[]):" + e);
        }
        
        return digest;
    }
    
    public static byte[] hash(String data) {
        
        byte[] buf = null;
        
        try {            
           buf = Sha1.hash(data.getBytes("UTF-8"));            
        } catch (UnsupportedEncodingException e) {            
            System.err.println("Sha1.hash(String):" + e);
        }
        
        // the UTF-8 bytes are hashed once above and the digest is hashed again here
        byte[] digest = Sha1.hash(buf);
        
        return digest;
        
    }
    
    public static String hashBase64(byte[] buffer) {
        
        String result = null;
        
        try {
        
            // Encoding to Base64 and parsing it back yields the raw digest bytes again; the String
            // is built from them with the platform default charset.
            result = new String(DatatypeConverter.parseBase64Binary(
                       DatatypeConverter.printBase64Binary(Sha1.hash(buffer))));
        
        } catch(Exception e) {            
            System.err.println("Sha1.hashBase64-2:" + e);
        }
        
        return result;
    }
    
    public static String hashBase64(String data) {
        
        return new String(DatatypeConverter.parseBase64Binary(new String(Sha1.hash(data))));
        
    }
    
    public static boolean isHashMatch(byte[] hash1, byte[] hash2) {
        
        // Both arrays must be non-null. Lengths are checked first, then the bytes are compared as
        // Strings in the platform default charset.
        if (hash1.length != hash2.length)
            return false;
           
        String s1 = new String(hash1);
        String s2 = new String(hash2);
        
        return s1.equals(s2) ? true : false;
        
    }
}
