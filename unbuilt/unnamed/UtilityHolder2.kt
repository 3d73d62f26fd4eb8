package unnamed

class UtilityHolder2 private constructor():SingletonBase()  {
}
