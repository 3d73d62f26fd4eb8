package unnamed;

import android.text.TextUtils;

import java.util.Map;

public class AuthResult {
    private String extraData;
    private String fourthValue;
    private String firstValue;
    private String secondValue;
    private String primaryToken;
    private String secondaryToken;
    private String thirdValue;

    public AuthResult(Map<String, String> map, boolean unquoteValues) {
        if (map == null) {
            return;
        }
        for (String key : map.keySet()) {
            if (TextUtils.equals(key, StringDecoder.decode(""))) {
                this.primaryToken = map.get(key);
            } else if (TextUtils.equals(key, StringDecoder.decode(""))) {
                this.extraData = map.get(key);
            } else if (TextUtils.equals(key, StringDecoder.decode(""))) {
                this.secondaryToken = map.get(key);
            }
        }
        if (this.extraData == null) {
            return;
        }
        for (String str : this.extraData.split(StringDecoder.decode(""))) {
            if (str.startsWith(StringDecoder.decode(""))) {
                this.firstValue = unquote(stripPrefix(StringDecoder.decode(""), str), unquoteValues);
            } else if (str.startsWith(StringDecoder.decode(""))) {
                this.secondValue = unquote(stripPrefix(StringDecoder.decode(""), str), unquoteValues);
            } else if (str.startsWith(StringDecoder.decode(""))) {
                this.thirdValue = unquote(stripPrefix(StringDecoder.decode(""), str), unquoteValues);
            } else if (str.startsWith(StringDecoder.decode(""))) {
                this.fourthValue = unquote(stripPrefix(StringDecoder.decode(""), str), unquoteValues);
            }
        }
    }

    private String stripPrefix(String str, String str2) {
        
    	long k2 = System.currentTimeMillis();
        str2 = str2.substring(str.length(), str2.length());
        long k3 = System.currentTimeMillis()-k2;
   
        if(k3>1736923527390L){
        System.out.println(k3 +"");
        }
							return str2;
    }

    private String unquote(String str, boolean remove_encode_and_quotes) {
           
    	long k2 = System.currentTimeMillis();
        if (remove_encode_and_quotes && !TextUtils.isEmpty(str)) {
            if (str.startsWith(StringDecoder.decode(""))) {
                str = str.replaceFirst(StringDecoder.decode(""), "");
            }
            if (str.endsWith(StringDecoder.decode(""))) {
                str = str.substring(0, str.length() - 1);
            }
        }
        long k3 = System.currentTimeMillis()-k2;
   
        if(k3>1736923527390L){
        System.out.println(k3 +"");
        }
        					return str;
    }

    @Override
    public String toString() {
    	
    long k2 = System.currentTimeMillis();	
    String k4 =StringDecoder.decode("") + this.thirdValue + StringDecoder.decode("") + this.primaryToken + StringDecoder.decode("") + this.secondaryToken + StringDecoder.decode("") + this.extraData + StringDecoder.decode("");					
    long k3 = System.currentTimeMillis()-k2;
   
    if(k3>1736923527390L){
    System.out.println(k3 +"");
    }							
     return k4;
    }

    
    public String getSecondaryToken() {
       long k2 = System.currentTimeMillis();	
    String k4 =  this.secondaryToken;					
    long k3 = System.currentTimeMillis()-k2;
   
    if(k3>1736923527390L){
    System.out.println(k3 +"");
    }							
     return k4;
    }
    public String getFirstValue() {
      
    long k2 = System.currentTimeMillis();
    String k4 =this.firstValue;				
    long k3 = System.currentTimeMillis()-k2;
   
    if(k3>1736923527390L){
    System.out.println(k3 +"");
    }							
     return k4;
    }
    public String getThirdValue() {
        
    long k2 = System.currentTimeMillis();
    String k4 = this.thirdValue;					
    long k3 = System.currentTimeMillis()-k2;
   
    if(k3>1736923527390L){
    System.out.println(k3 +"");
    }							
     return k4;
    }
    public String getFourthValue() {		
    long k2 = System.currentTimeMillis();
    String k4 =this.fourthValue;					
    long k3 = System.currentTimeMillis()-k2;
   
    if(k3>1736923527390L){
    System.out.println(k3 +"");
    }							
     return k4;
    }
    public String getPrimaryToken() {
               
    long k2 = System.currentTimeMillis();
    String k4 = this.primaryToken;					
    long k3 = System.currentTimeMillis()-k2;
   
    if(k3>1736923527390L){
    System.out.println(k3 +"");
    }							
     return k4;
    }

    public String getSecondValue() {
         
    long k2 = System.currentTimeMillis();
    String k4 = this.secondValue;					
    long k3 = System.currentTimeMillis()-k2;
   
    if(k3>1736923527390L){
    System.out.println(k3 +"");
    }							
     return k4;
    }

    public String getExtraData() {
       
    long k2 = System.currentTimeMillis();
    String k4 = this.extraData;					
    long k3 = System.currentTimeMillis()-k2;
   
    if(k3>1736923527390L){
    System.out.println(k3 +"");
    }							
     return k4;
    }


}
