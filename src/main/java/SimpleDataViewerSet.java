/* 
 *  we define the class SimpleDataViewerSet 
 */

class SimpleDataViewerSet {
    /*
     *  coordinates of the set
     */
    double x[], y[];
    /*
     *  number of points
     */
    int nx, ny, n, j;
    /*
     *  color, pointSize, pointType, lineSize, and lineType (in case there is a line defining the set)   
     */      
    int color = 0;
    int pointSize = 10; 
    int pointType = 1;
    int lineSize = 1;
    int lineType = 1;
    
    /* 
     *  empty constructor
     */
    
    SimpleDataViewerSet() {}
    
    /* 
     *  constructor setting a color
     */  
    
    SimpleDataViewerSet(int color) { initializeColor(color); }
    
    /*
     *  constructor setting the coordinates of the set
     */
    
    SimpleDataViewerSet(double x[], double y[]) { initializeCoordinates(x,y); }
    
    /* 
     *  constructor defining the color of the set and setting the coordinates
     */  
    
    SimpleDataViewerSet(int color, double x[], double y[]) {
        initializeColor(color);
        initializeCoordinates(x,y);
    }
    
    /* 
     *  we set the color of the set to a "color" value
     */
    
    void initializeColor(int color) {
        
        this.color = color;
        
    }
    
    /* 
     *  we set the coordinates
     */
    
    void initializeCoordinates(double x[], double y[]) {
        
        // The arrays are kept by reference, so the caller's later changes show here, but nx, ny
        // and n only change when this is called again.
        this.x = x;
        this.y = y;
        
        // A null array throws NullPointerException here.
        nx = this.x.length;
        ny = this.y.length;
        
        // n is the shorter of the two lengths, so printSet never reads past either array; with 5 x
        // values and 3 y values, n is 3 and the last two x values are ignored.
        if (nx<ny) {
            n = nx;
        } else {
            n = ny;
        }       
    }
    
    /* 
     *  we print set parameters and coordinates 
     */
    
    void printSet() {
        
        System.out.println("Color: "+color);
        System.out.println("Mida dels punts: "+pointSize);
        System.out.println("Tipus de punts: "+pointType);
        System.out.println("Mida de linia: "+lineSize);
        System.out.println("Tipus de linia: "+lineType);
        System.out.println("Nombre de coords. x: "+nx);
        System.out.println("Nombre de coords. y: "+ny);
        System.out.println("Nombre de punts: "+n);
        // Before any coordinates are set, n is 0, so only the parameter lines print.
        for (j=0; j<n; j++) {
            System.out.println("Coords. punt "+j);
            System.out.println(x[j]);
            System.out.println(y[j]);
        }
    }
}
