package unnamed;

public class ItemInfo {
    private String name;
    private int count;
    private int priority;
    private long timestamp;
    private String label;

    @Override
    public String toString() {
        return StringDecoder.decode("") + name + '\'' +
                StringDecoder.decode("") + count +
                StringDecoder.decode("") + priority +
                StringDecoder.decode("") + timestamp +
                StringDecoder.decode("") + label + '\'' +
                '}';
    }

    public String getLabel() {
        return label;
    }

    public void setTimestamp(long timestamp){
        this.timestamp = timestamp;
    }

    public int getCount() {
        return count;
    }

    public String getName() {
        return name;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPriority() {
        return priority;
    }


}
