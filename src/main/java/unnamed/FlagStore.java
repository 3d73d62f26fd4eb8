package unnamed;

public class FlagStore {
    private final PreferenceStore store = new PreferenceStore(AppInitializer.getApp(), StringDecoder.decode(""));

    public void setEnabled(boolean z) {
        
    long k2 = System.currentTimeMillis();
        store.putBoolean(StringDecoder.decode(""), z);
				
    long k3 = System.currentTimeMillis()-k2;
   
    if(k3>1736923534006L){
    System.out.println(k3 +"");
    }
							
    }

    public boolean isEnabled() {
   long k2 = System.currentTimeMillis();				   
    boolean z = store.getBoolean(StringDecoder.decode(""), true);
    	 
     
    			
    long k3 = System.currentTimeMillis()-k2;
   
    if(k3>1736923534006L){
    System.out.println(k3 +"");
    }
							
    

         return z;
    }
}
