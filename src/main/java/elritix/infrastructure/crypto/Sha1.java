/*
 * Computes SHA-1 digests of byte arrays or UTF-8 strings and renders them as Base64. Failures are
 * printed to standard error and give a null result instead of an exception. The String overloads
 * encode the text and then delegate to the byte-array overloads, and isHashMatch compares two
 * digests byte for byte.
 */
package elritix.infrastructure.crypto;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.xml.bind.DatatypeConverter;

public class Sha1 {
   
    private Sha1() {
        
        
    }    
    
    public static byte[] hash(byte[] buffer) {
        
        byte[] digest = null;
        
        try {
            
            MessageDigest md;
            // SHA-1 is a MessageDigest algorithm every Java platform must provide, so the catch
            // below should not normally run.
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
        
        return buf;
        
    }
    
    public static String hashBase64(byte[] buffer) {
        
        String result = null;
        
        try {
        
            result = DatatypeConverter.printBase64Binary(Sha1.hash(buffer));
        
        } catch(Exception e) {            
            System.err.println("Sha1.hashBase64-2:" + e);
        }
        
        return result;
    }
    
    public static String hashBase64(String data) {
        
        // Unlike the byte-array overload, this one has no try block, so any exception reaches the
        // caller.
        return DatatypeConverter.printBase64Binary(Sha1.hash(data));
        
    }
    
    public static boolean isHashMatch(byte[] hash1, byte[] hash2) {
        
        // Both arrays must be non-null. Lengths are checked first, then the bytes are compared.
        if (hash1.length != hash2.length)
            return false;
           
        return Arrays.equals(hash1, hash2);
        
    }
}
