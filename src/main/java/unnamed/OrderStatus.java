package unnamed;

/** An order's state as the order interface answers it (InnerBuyService.queryOrderStatus reads it with fastjson). */
public class OrderStatus {
}
