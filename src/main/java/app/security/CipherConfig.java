/*
 * Holds a key string and an iv string for a cipher, unchecked and unchanged, and names the
 * transformation to use with them.
 */
package app.security;

public class CipherConfig {
   private String key;
   private String iv;

   public CipherConfig(String key, String iv){
       this.key = key;
       this.iv = iv;
   }

    /**
     * Always AES in CBC mode with PKCS5 padding, whatever key and iv were given. CBC needs the
     * same iv for decryption as for encryption.
     */
    public String getTransformation(){
        return "AES/CBC/PKCS5Padding";
    }


    public String getKey() {
        return key;
    }

    public String getIv() {
        return iv;
    }
}
