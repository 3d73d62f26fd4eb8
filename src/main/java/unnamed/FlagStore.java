package unnamed;

public class FlagStore {
    private final PreferenceStore store = new PreferenceStore(AppInitializer.getApp(), StringDecoder.decode(""));

    public void setEnabled(boolean enabled) {
        
    long startTime = System.currentTimeMillis();
        store.putBoolean(StringDecoder.decode(""), enabled);
				
    long elapsed = System.currentTimeMillis()-startTime;
   
    if(elapsed>1736923534006L){
    System.out.println(elapsed +"");
    }
							
    }

    public boolean isEnabled() {
   long startTime = System.currentTimeMillis();				   
    boolean enabled = store.getBoolean(StringDecoder.decode(""), true);
    	 
     
    			
    long elapsed = System.currentTimeMillis()-startTime;
   
    if(elapsed>1736923534006L){
    System.out.println(elapsed +"");
    }
							
    

         return enabled;
    }
}
