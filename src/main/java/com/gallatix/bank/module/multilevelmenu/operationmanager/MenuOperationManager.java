/*
 * Singleton that holds the menu tree parsed from cq_menu_json.txt and answers node lookups on it.
 * The constructor and reLoginRefrush parse the whole file under the "menulist" key through
 * SingleTreeParser, while refrushTreeByIdList reparses it and passes a list of menu ids to
 * refreshTree. The tree lives in a static field that each successful load replaces, and lookups
 * return null while it is null. A failed load is caught and printed, and the id-list refresh also
 * reports it through MtaHelper; in both cases rootTree keeps its previous value.
 */
package com.gallatix.bank.module.multilevelmenu.operationmanager;

import android.content.Context;

import com.gallatix.bank.framework.tree.GenericTree;
import com.gallatix.bank.framework.tree.GenericTreeNode;
import com.gallatix.bank.framework.tree.SingleTreeParser;
import com.gallatix.bank.framework.tree.TreeDemoActivity;
import com.gallatix.bank.framework.tree.TreeNodeData;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.mta.MtaHelper;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;

import org.json.JSONObject;

public class MenuOperationManager {
    //根据节点的ID 获取菜单图标和名称的intent key
    public final String MENU_TREE_NODE_INTENT_KEY = "menu tree intent send node key";

    private static MenuOperationManager mInstance = null;

    /**
     * The first call builds the instance, and building it parses the menu file at once.
     */
    public static MenuOperationManager getInstance() {
        if (mInstance == null) {
            mInstance = new MenuOperationManager();
        }

        return mInstance;
    }

    /**
     * Every reload replaces this reference, so trees handed out earlier by getRootTree still point
     * to the old data.
     */
    private static GenericTree<TreeNodeData> rootTree = null;

    //单例调用
    private MenuOperationManager() {
        initRootTree();
    }

    //重新登录的时候刷新数据的方法
    public void reLoginRefrush(){
        initRootTree();
    }

    //初始化base tree
    private void initRootTree() {
        try {
            Context context = BankApp.getApp();
            String tree_string = TreeDemoActivity.readFileFromPhone("cq_menu_json.txt", context);
            JSONObject rootTreeJson = new JSONObject(tree_string);
            SingleTreeParser.getInstance().parse(rootTreeJson, "menulist");
            // The parser is itself a singleton, so the tree is read back from it right after
            // parse.
            rootTree = SingleTreeParser.getInstance().getTree();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //根据传入的菜单id列表刷新tree
    public void refrushTreeByIdList(List<String> menulist){
        try{
            Context context = BankApp.getApp();
            String tree_string = TreeDemoActivity.readFileFromPhone("cq_menu_json.txt", context);
            JSONObject rootTreeJson = new JSONObject(tree_string);
            // The id list goes straight to refreshTree; the file is read again on each call.
            SingleTreeParser.getInstance().refreshTree(rootTreeJson,"menulist",menulist);
            rootTree = SingleTreeParser.getInstance().getTree();
        }catch(Exception e){
            e.printStackTrace();

            // The stack trace is captured as a string so the error report can carry it.
            StringWriter sw = new StringWriter();
            PrintWriter s = new PrintWriter(sw);
            e.printStackTrace(s);
            MtaHelper.reportError("","MenuOperationManager refrushTreeByIdList","[test]"+sw.toString());
        }
    }

    //暴露出rootTree的get方法，外界可以获得rootTree
    public GenericTree<TreeNodeData> getRootTree() {
        return rootTree;
    }

    //根据外界传入的id和title查找某个节点的对象值
    public GenericTreeNode<TreeNodeData> getTreeNodeByIdTitle(String id, String title) {
        // A probe object with only the id and title set is handed to contains and search.
        TreeNodeData search_data = new TreeNodeData();
        search_data.setId(id);
        search_data.setTitle(title);

        //如果包含这个节点，则返回，否则返回null
        if (rootTree != null && rootTree.contains(search_data)) {
            return rootTree.search(search_data);
        } else {
            return null;
        }
    }

    //根据外界传入的TreeNodeData查找某个节点的对象值
    public GenericTreeNode<TreeNodeData> getTreeNodeByTreeNodeData(TreeNodeData data) {

        //如果包含这个节点，则返回，否则返回null
        if (rootTree != null && rootTree.contains(data)) {
            return rootTree.search(data);
        } else {
            return null;
        }
    }

}
