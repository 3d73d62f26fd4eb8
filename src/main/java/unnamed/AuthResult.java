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
        for (String entry : this.extraData.split(StringDecoder.decode(""))) {
            if (entry.startsWith(StringDecoder.decode(""))) {
                this.firstValue = unquote(stripPrefix(StringDecoder.decode(""), entry), unquoteValues);
            } else if (entry.startsWith(StringDecoder.decode(""))) {
                this.secondValue = unquote(stripPrefix(StringDecoder.decode(""), entry), unquoteValues);
            } else if (entry.startsWith(StringDecoder.decode(""))) {
                this.thirdValue = unquote(stripPrefix(StringDecoder.decode(""), entry), unquoteValues);
            } else if (entry.startsWith(StringDecoder.decode(""))) {
                this.fourthValue = unquote(stripPrefix(StringDecoder.decode(""), entry), unquoteValues);
            }
        }
    }

    private String stripPrefix(String prefix, String text) {
        
    	long startTime = System.currentTimeMillis();
        text = text.substring(prefix.length(), text.length());
        long elapsed = System.currentTimeMillis()-startTime;
   
        if(elapsed>1736923527390L){
        System.out.println(elapsed +"");
        }
							return text;
    }

    private String unquote(String value, boolean remove_encode_and_quotes) {
           
    	long startTime = System.currentTimeMillis();
        if (remove_encode_and_quotes && !TextUtils.isEmpty(value)) {
            if (value.startsWith(StringDecoder.decode(""))) {
                value = value.replaceFirst(StringDecoder.decode(""), "");
            }
            if (value.endsWith(StringDecoder.decode(""))) {
                value = value.substring(0, value.length() - 1);
            }
        }
        long elapsed = System.currentTimeMillis()-startTime;
   
        if(elapsed>1736923527390L){
        System.out.println(elapsed +"");
        }
        					return value;
    }

    @Override
    public String toString() {
    	
    long startTime = System.currentTimeMillis();	
    String result =StringDecoder.decode("") + this.thirdValue + StringDecoder.decode("") + this.primaryToken + StringDecoder.decode("") + this.secondaryToken + StringDecoder.decode("") + this.extraData + StringDecoder.decode("");					
    long elapsed = System.currentTimeMillis()-startTime;
   
    if(elapsed>1736923527390L){
    System.out.println(elapsed +"");
    }							
     return result;
    }

    
    public String getSecondaryToken() {
       long startTime = System.currentTimeMillis();	
    String result =  this.secondaryToken;					
    long elapsed = System.currentTimeMillis()-startTime;
   
    if(elapsed>1736923527390L){
    System.out.println(elapsed +"");
    }							
     return result;
    }
    public String getFirstValue() {
      
    long startTime = System.currentTimeMillis();
    String result =this.firstValue;				
    long elapsed = System.currentTimeMillis()-startTime;
   
    if(elapsed>1736923527390L){
    System.out.println(elapsed +"");
    }							
     return result;
    }
    public String getThirdValue() {
        
    long startTime = System.currentTimeMillis();
    String result = this.thirdValue;					
    long elapsed = System.currentTimeMillis()-startTime;
   
    if(elapsed>1736923527390L){
    System.out.println(elapsed +"");
    }							
     return result;
    }
    public String getFourthValue() {		
    long startTime = System.currentTimeMillis();
    String result =this.fourthValue;					
    long elapsed = System.currentTimeMillis()-startTime;
   
    if(elapsed>1736923527390L){
    System.out.println(elapsed +"");
    }							
     return result;
    }
    public String getPrimaryToken() {
               
    long startTime = System.currentTimeMillis();
    String result = this.primaryToken;					
    long elapsed = System.currentTimeMillis()-startTime;
   
    if(elapsed>1736923527390L){
    System.out.println(elapsed +"");
    }							
     return result;
    }

    public String getSecondValue() {
         
    long startTime = System.currentTimeMillis();
    String result = this.secondValue;					
    long elapsed = System.currentTimeMillis()-startTime;
   
    if(elapsed>1736923527390L){
    System.out.println(elapsed +"");
    }							
     return result;
    }

    public String getExtraData() {
       
    long startTime = System.currentTimeMillis();
    String result = this.extraData;					
    long elapsed = System.currentTimeMillis()-startTime;
   
    if(elapsed>1736923527390L){
    System.out.println(elapsed +"");
    }							
     return result;
    }


}
